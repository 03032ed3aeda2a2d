/*
 * Declares an empty subclass of JPush's JCommonService, inheriting all its behaviour unchanged.
 */
package com.gx.aiclassify.service;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {
}
