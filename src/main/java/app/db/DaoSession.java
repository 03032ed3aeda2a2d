package app.db;

import com.gx.aiclassify.greendao.HistorySearchDao;
import com.gx.aiclassify.greendao.LoginUserInfoDao;
import com.gx.aiclassify.greendao.TaskModelDao;
import com.gx.aiclassify.greendao.UserSceneDao;
import com.gx.aiclassify.model.HistorySearch;
import com.gx.aiclassify.model.LoginUserInfo;
import com.gx.aiclassify.model.TaskModel;
import com.gx.aiclassify.model.UserScene;

import java.util.Map;

import l.a.b.c_2;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends c_2 {

    public final l.a.b.i.a_2 historySearchDaoConfig;
    public final l.a.b.i.a_2 loginUserInfoDaoConfig;
    public final l.a.b.i.a_2 taskModelDaoConfig;
    public final l.a.b.i.a_2 userSceneDaoConfig;

    public final HistorySearchDao historySearchDao;
    public final LoginUserInfoDao loginUserInfoDao;
    public final TaskModelDao taskModelDao;
    public final UserSceneDao userSceneDao;

    /**
     * Throws NullPointerException at get(...).clone() if any of the four DAO classes is missing
     * from daoConfigMap.
     */
    public DaoSession(l.a.b.g.a_2 db, IdentityScopeType type, Map<Class<? extends l.a.b.a_2<?, ?>>, l.a.b.i.a_2>
            daoConfigMap) {
        super(db);

        // The config is taken through clone() and d(type) is applied to that result, not to the
        // map's own entry.
        historySearchDaoConfig = daoConfigMap.get(HistorySearchDao.class).clone();
        historySearchDaoConfig.d(type);

        loginUserInfoDaoConfig = daoConfigMap.get(LoginUserInfoDao.class).clone();
        loginUserInfoDaoConfig.d(type);

        taskModelDaoConfig = daoConfigMap.get(TaskModelDao.class).clone();
        taskModelDaoConfig.d(type);

        userSceneDaoConfig = daoConfigMap.get(UserSceneDao.class).clone();
        userSceneDaoConfig.d(type);

        // DAOs are built only after all four configs are ready, and each is bound to this session.
        historySearchDao = new HistorySearchDao(historySearchDaoConfig, this);
        loginUserInfoDao = new LoginUserInfoDao(loginUserInfoDaoConfig, this);
        taskModelDao = new TaskModelDao(taskModelDaoConfig, this);
        userSceneDao = new UserSceneDao(userSceneDaoConfig, this);

        // Each entity class is paired with the DAO built for it; mismatched pairs would mix up
        // entity types.
        a(HistorySearch.class, historySearchDao);
        a(LoginUserInfo.class, loginUserInfoDao);
        a(TaskModel.class, taskModelDao);
        a(UserScene.class, userSceneDao);
    }
    
    public HistorySearchDao getHistorySearchDao() {
        return historySearchDao;
    }

    public TaskModelDao getTaskModelDao() {
        return taskModelDao;
    }

    public UserSceneDao getUserSceneDao() {
        return userSceneDao;
    }

}
