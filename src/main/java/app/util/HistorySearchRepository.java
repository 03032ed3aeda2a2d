/*
 * Wraps the greenDAO HistorySearchDao for search-history records, logging each insert and delete
 * at error level through LogUtils before calling the DAO.
 */
package app.util;

import com.gx.aiclassify.greendao.HistorySearchDao;
import com.gx.aiclassify.model.HistorySearch;

import java.util.List;

/**
 * @description: 搜索历史仓库，用来操作搜索记录
 */
public class HistorySearchRepository {

    public HistorySearchDao dao;

    public HistorySearchRepository() {
        // The DAO is fetched once, when the repository is built, from the DatabaseManager session.
        this.dao = DatabaseManager.getInstance().getDaoSession().getHistorySearchDao();
    }

    public List<HistorySearch> queryAll() {
        // Returns every row, with no filter or ordering.
        return dao.queryBuilder().list();
    }
    public void insert(HistorySearch historySearch) {
        LogUtils.logError("插入单条记录");
        dao.insert(historySearch);
    }

    public void delete(HistorySearch historySearch) {
        LogUtils.logError("删除任务："+historySearch.getText());
        dao.delete(historySearch);
    }

    public void deleteAll() {
        LogUtils.logError("删除所有记录");
        dao.deleteAll();
    }

}
