/*
 * Callback for candidate points; ScannerView's viewfinder stores and draws them.
 */
package com.dordarex.duanxinfu.scan.resultpoint;

import com.google.zxing.ResultPoint;

/**
 * 接收解码过程中找到的可能结果点（由ResultPointForwarder转发），通常用于在取景框上画出来
 */
public interface ResultPointSink {

    void addPoint(ResultPoint point);
}
