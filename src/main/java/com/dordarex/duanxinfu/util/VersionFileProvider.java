package com.dordarex.duanxinfu.util;

import android.support.v4.content.FileProvider;

/**
 * <p>功能描述：定义获取文件Uri的FileProvider<br>
 */
public class VersionFileProvider extends FileProvider {
}
