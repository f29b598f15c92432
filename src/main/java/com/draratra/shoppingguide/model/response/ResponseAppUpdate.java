package com.draratra.shoppingguide.model.response;

import com.draratra.shoppingguide.model.db.Update_Info_Bean;
import com.dtk.lib_base.entity.BaseResult;

/**
 * The reply of the update check: the usual code, status and message, and the announced version.
 */
public class ResponseAppUpdate extends BaseResult<Update_Info_Bean> {
}
