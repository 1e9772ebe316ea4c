/*
 * Adds nothing to FileProvider; the subclass only supplies its own class name.
 */
package com.belvenor.box.providers;

import android.support.v4.content.FileProvider;

public class InstallProvider extends FileProvider {
}
