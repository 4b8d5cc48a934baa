/*
 * Subclasses FileProvider without adding any behaviour, so the library's file sharing is used
 * unchanged.
 */
package com.torvalin.service.provider;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {

}
