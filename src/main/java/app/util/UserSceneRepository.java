/*
 * Wraps the generated UserScene DAO from the shared DAO session and logs each insert and update.
 * getAll runs an unfiltered query and returns every stored row.
 */
package app.util;

import com.gx.aiclassify.greendao.UserSceneDao;
import com.gx.aiclassify.model.UserScene;

import java.util.List;

/**
 * 封装数据库访问操作
 */

public class UserSceneRepository {
    // UserScene表的Dao
    public UserSceneDao dao = DatabaseManager.getInstance().getDaoSession().getUserSceneDao();

    // 插入一条自定义单个数据对象(单个UserScene)
    public void insert(UserScene userScene) {
        LogUtils.logError("插入单条记录");
        dao.insert(userScene);
    }

    // 查询表里全部UserScene记录
    public List<UserScene> getAll() {
        return dao.queryBuilder().list();
    }

    // 更新单条记录
    public void update(UserScene userScene) {
        LogUtils.logError("更新单条记录");
        dao.update(userScene);
    }
}
