/*
 * Adapts ZXing's ResultPointCallback to a ResultPointSink: each possible result point the decoder
 * reports is passed to the sink unchanged, one call per point.
 */
package com.dordarex.duanxinfu.scan.resultpoint;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 一个用于转发ResultPointCallbacks的辅助类
 */
public final class ResultPointForwarder implements ResultPointCallback {

    private final ResultPointSink sink;

    public ResultPointForwarder(ResultPointSink sink) {
        this.sink = sink;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        sink.addPoint(point);
    }
}
