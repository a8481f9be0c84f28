/*
 * Holds one DAO per entity type for a single unit of work. The constructor copies each registered
 * DaoConfig from the master's map, gives the copy the requested identity scope, builds the DAO on
 * that copy and registers it under its entity class. Because each session has its own configs,
 * entity caches are not shared between sessions, and clear empties only this session's four
 * caches.
 */
package com.hw.watch.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.hw.watch.entity.FemaleEntity;
import com.hw.watch.entity.MotionDetailsEntity;
import com.hw.watch.entity.SleepDetailsEntity;
import com.hw.watch.entity.UserEntity;

// greenDAO session, written in the shape greenDAO 3.2.2 generates.
/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs; their identity scopes are the caches
     * that clear works on.
     */
    private final DaoConfig femaleEntityDaoConfig;
    private final DaoConfig motionDetailsEntityDaoConfig;
    private final DaoConfig sleepDetailsEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;

    private final FemaleEntityDao femaleEntityDao;
    private final MotionDetailsEntityDao motionDetailsEntityDao;
    private final SleepDetailsEntityDao sleepDetailsEntityDao;
    private final UserEntityDao userEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope leaves the master's shared config untouched, so another
        // session can choose a different scope type.
        femaleEntityDaoConfig = daoConfigMap.get(FemaleEntityDao.class).clone();
        femaleEntityDaoConfig.initIdentityScope(type);

        motionDetailsEntityDaoConfig = daoConfigMap.get(MotionDetailsEntityDao.class).clone();
        motionDetailsEntityDaoConfig.initIdentityScope(type);

        sleepDetailsEntityDaoConfig = daoConfigMap.get(SleepDetailsEntityDao.class).clone();
        sleepDetailsEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs have a scope, because each DAO is handed its
        // configured copy.
        femaleEntityDao = new FemaleEntityDao(femaleEntityDaoConfig, this);
        motionDetailsEntityDao = new MotionDetailsEntityDao(motionDetailsEntityDaoConfig, this);
        sleepDetailsEntityDao = new SleepDetailsEntityDao(sleepDetailsEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic calls that take an entity
        // object find the right DAO.
        registerDao(FemaleEntity.class, femaleEntityDao);
        registerDao(MotionDetailsEntity.class, motionDetailsEntityDao);
        registerDao(SleepDetailsEntity.class, sleepDetailsEntityDao);
        registerDao(UserEntity.class, userEntityDao);
    }
    
    /**
     * Only drops cached objects; rows already written to the database are not touched.
     */
    public void clear() {
        femaleEntityDaoConfig.clearIdentityScope();
        motionDetailsEntityDaoConfig.clearIdentityScope();
        sleepDetailsEntityDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
    }

    public FemaleEntityDao getFemaleEntityDao() {
        return femaleEntityDao;
    }

    public MotionDetailsEntityDao getMotionDetailsEntityDao() {
        return motionDetailsEntityDao;
    }

    public SleepDetailsEntityDao getSleepDetailsEntityDao() {
        return sleepDetailsEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

}
