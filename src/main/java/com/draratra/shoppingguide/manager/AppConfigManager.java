package com.draratra.shoppingguide.manager;

import com.draratra.shoppingguide.dao.AppConfigDaoImpl;
import com.draratra.shoppingguide.local.dao.AppConfigDao;
import com.draratra.shoppingguide.model.db.App_Config;

import java.util.ArrayList;

/**
 * Reads the stored app configuration for the screens that depend on it.
 */
public class AppConfigManager {

    /**
     * The holder class defers creating the manager and its DAO until the first getInstance call.
     * Class initialization makes that creation thread-safe.
     */
    private static class AppConfigManagerHolder {
        private static final AppConfigManager INSTANCE = new AppConfigManager();
    }

    private final AppConfigDao appConfigDao = new AppConfigDaoImpl();

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return AppConfigManagerHolder.INSTANCE;
    }

    /**
     * The mode of the first stored configuration row, or 0 when none is stored.
     */
    public int getMode() {
        // Ordered by id, so when several rows are stored, the lowest id decides the mode.
        ArrayList<App_Config> configs = appConfigDao.queryWhere(null, "id");
        return configs.isEmpty() ? 0 : configs.get(0).getMode();
    }
}
