/*
 * Holds one DAO per table for a single session, built from the master's shared configs. The
 * constructor clones each DaoConfig, sets the requested identity scope on the clone, and creates
 * the DAO over it. It then registers the DAO under its entity class, so the session's generic
 * insert, load and delete calls can find it by the entity's type. The map passed in must hold
 * configs for all four DAO classes.
 */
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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each session owns these clones, so entities cached in one session are not seen by another.
     */
    public final DaoConfig historySearchDaoConfig;
    public final DaoConfig loginUserInfoDaoConfig;
    public final DaoConfig taskModelDaoConfig;
    public final DaoConfig userSceneDaoConfig;

    public final HistorySearchDao historySearchDao;
    public final LoginUserInfoDao loginUserInfoDao;
    public final TaskModelDao taskModelDao;
    public final UserSceneDao userSceneDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is taken through clone() and initIdentityScope(type) is applied to that result, not to the
        // map's own entry.
        historySearchDaoConfig = daoConfigMap.get(HistorySearchDao.class).clone();
        historySearchDaoConfig.initIdentityScope(type);

        loginUserInfoDaoConfig = daoConfigMap.get(LoginUserInfoDao.class).clone();
        loginUserInfoDaoConfig.initIdentityScope(type);

        taskModelDaoConfig = daoConfigMap.get(TaskModelDao.class).clone();
        taskModelDaoConfig.initIdentityScope(type);

        userSceneDaoConfig = daoConfigMap.get(UserSceneDao.class).clone();
        userSceneDaoConfig.initIdentityScope(type);

        // DAOs are made only after every config has its scope, so each one receives its own
        // session-scoped config and this session.
        historySearchDao = new HistorySearchDao(historySearchDaoConfig, this);
        loginUserInfoDao = new LoginUserInfoDao(loginUserInfoDaoConfig, this);
        taskModelDao = new TaskModelDao(taskModelDaoConfig, this);
        userSceneDao = new UserSceneDao(userSceneDaoConfig, this);

        // Keyed by entity class; for example, insert(taskModel) on the session is routed to
        // taskModelDao.
        registerDao(HistorySearch.class, historySearchDao);
        registerDao(LoginUserInfo.class, loginUserInfoDao);
        registerDao(TaskModel.class, taskModelDao);
        registerDao(UserScene.class, userSceneDao);
    }
    
    /**
     * LoginUserInfoDao has no getter here and is reached through the public loginUserInfoDao
     * field.
     */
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
