package com.dtk.lib_base;

/**
 * 功能描述：Bundle / Intent 传参用的键
 */
public class BundleKeys {

    /**
     * 传递的实体
     */
    public static final String KEY_BEAN = "key_bean";

    /**
     * 子分类列表
     */
    public static final String CHILD_LIST = "child_list";

    /**
     * 网络错误标记
     */
    public static final String NET_ERROR = "net_error";
}
