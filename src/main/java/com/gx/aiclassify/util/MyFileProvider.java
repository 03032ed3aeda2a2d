/*
 * Extends the library FileProvider without overriding or adding anything.
 */
package com.gx.aiclassify.util;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
