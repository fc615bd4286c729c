package com.dorvatro.yimeidaojiajs.utils;

import android.support.v4.content.FileProvider;

/**
 * The ".fileprovider" authority (the picker's capture strategy). A second provider element needs a
 * class name of its own; ".PictureProvider" uses FileProvider itself.
 */
public class MyFileProvider extends FileProvider {
}
