/*
 * Maps ad lifecycle events onto ReportManager calls. Each method picks a fixed event code and
 * passes an AdRequestInfo along, often built from an AdData with AdRequestInfo.from. Optional
 * details travel in a ReportParams built here, such as the error text from buildErrorInfo or stage
 * and timing values. Delay and range reports are handed to DelayReporter. The two ReportEvent
 * methods set a position id, an ad count and a trace id on an event object before reporting it.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.manager.AppContextHolder;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.report.AdRequestInfo;
import com.qq.e.comm.plugin.report.ReportEvent;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;
import com.qq.e.comm.plugin.type.AdType;

public class ReportHelper {

  /**
   * Either argument may be null, and each is added only when present, so passing two nulls yields
   * empty params.
   */
  public static ReportParams buildErrorInfo(Exception e, String msg) {
    ReportParams extraInfo = new ReportParams();
    if (e != null) {
      String errMsg = e.getMessage();
      extraInfo.put(HexDecryptUtils.decrypt(new byte[0], 116), errMsg);
    }
    if (msg != null) {
      extraInfo.put(Base64DecryptUtils.decrypt(new byte[0], 18), msg);
    }
    return extraInfo;
  }

  public static void reportAdEvent(AdData ad) {
    AdRequestInfo requestInfo = AdRequestInfo.from(ad);
    ReportManager.report(1130103, requestInfo);
  }

  public static void reportStartStage(AdRequestInfo info) {
    // Both stage reports share event 1401007 and differ only in result code: 1001 for the start
    // stage, 1002 for the second.
    ReportManager.reportResult(1401007, info, 1001);
  }

  public static void reportSecondStage(AdRequestInfo requestInfo) {
    ReportManager.reportResult(1401007, requestInfo, 1002);
  }

  public static void reportAdTiming(AdData ad, int stage, long start, long delay) {
    AdRequestInfo requestInfo = AdRequestInfo.from(ad);
    // Stage, start and delay go into the params under three keys, and the two middle report
    // arguments stay null.
    ReportParams extraInfo = new ReportParams().put(Base64DecryptUtils.decrypt(new byte[0], 201), stage).
        put(Base64DecryptUtils.decrypt(new byte[0], 151), start).put(Base64DecryptUtils.decrypt(new byte[0], 220), delay);
    ReportManager.report(1130105, requestInfo, null, null, extraInfo);
  }

  public static void reportAdTimingAlt(AdData ad, int stage, long start, long delay) {
    AdRequestInfo requestInfo = AdRequestInfo.from(ad);
    // Same shape as reportAdTiming, but with event 1130104 and its own three keys.
    ReportParams extraInfo = new ReportParams().put(Base64DecryptUtils.decrypt(new byte[0], 4), stage).
        put(HexDecryptUtils.decrypt(new byte[0], 29), start).put(Base64DecryptUtils.decrypt(new byte[0], 169), delay);
    ReportManager.report(1130104, requestInfo, null, null, extraInfo);
  }

  public static void reportInterstitialError(AdType adType, boolean isSuccess, AdRequestInfo requestInfo,
                                                   int duration, Exception err) {
    int reportType;
    // Only the two unified interstitial types report. For example, UNIFIED_INTERSTITIAL with a
    // failure sends 1031008, and any other type sends nothing.
    if (adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
      reportType = isSuccess ? 1030009 : 1030007;
    } else if (adType == AdType.UNIFIED_INTERSTITIAL) {
      reportType = isSuccess ? 1031007 : 1031008;
    } else {
      return;
    }

    // A success carries no params, while a failure carries the exception's message through
    // buildErrorInfo.
    ReportParams extraInfo = isSuccess ? null : buildErrorInfo(err, null);
    ReportManager.reportResult(reportType, requestInfo, duration, extraInfo);
  }

  public static void reportFlagEvent(boolean hasFlagOne, AdRequestInfo requestInfo) {
    // A set flag sends 1030023; otherwise 1030022 is sent.
    final int reportType = hasFlagOne ? 1030023 : 1030022;
    ReportManager.report(reportType, requestInfo);
  }

  public static void reportFlagEventWithInfo(boolean hasFlag, AdRequestInfo requestInfo,
                                             ReportParams extraInfo) {
    // A set flag sends 1030020; otherwise 1030017 is sent.
    final int reportType = hasFlag ? 1030020 : 1030017;
    ReportManager.report(reportType, requestInfo, null, null, extraInfo);
  }

  public static void reportStageCode(AdRequestInfo requestInfo, int stageCode) {
    ReportManager.report(9411007, requestInfo, stageCode);
  }

  public static void reportDelay(AdRequestInfo requestInfo, long delay) {
    // Delay and range values go through DelayReporter rather than straight to ReportManager.
    DelayReporter.reportDelay(requestInfo, delay);
  }

  public static void reportWithInfo(AdRequestInfo requestInfo, ReportParams extraInfo) {
    // The value 3 is fixed here, sent with the given params under event 9411005.
    ReportManager.report(9411005, requestInfo, 3, extraInfo);
  }

  public static void reportRange(AdRequestInfo requestInfo, long start, long delay) {
    DelayReporter.reportRange(requestInfo, start, delay);
  }

  public static void reportStageCodeB(AdRequestInfo requestInfo, int stageCode) {
    ReportManager.report(9411006, requestInfo, stageCode);
  }

  public static void reportDelayB(AdRequestInfo requestInfo, long delay) {
    DelayReporter.reportDelayB(requestInfo, delay);
  }

  /**
   * Each lettered overload pair uses two different events. Here the form without a code sends
   * 1401005, and the form with a code sends 9411004.
   */
  public static void reportStageCodeC(AdRequestInfo requestInfo) {
    ReportManager.report(1401005, requestInfo);
  }

  public static void reportStageCodeC(AdRequestInfo requestInfo, int stageCode) {
    ReportManager.report(9411004, requestInfo, stageCode);
  }

  public static void reportDelayC(AdRequestInfo requestInfo, long delay) {
    DelayReporter.reportDelayC(requestInfo, delay);
  }

  public static void reportStageCodeD(AdRequestInfo requestInfo) {
    // The form without a code still sends a fixed value, 3.
    ReportManager.report(9411009, requestInfo, 3);
  }

  public static void reportStageCodeD(AdRequestInfo requestInfo, int stageCode) {
    ReportManager.report(9411008, requestInfo, stageCode);
  }

  public static void reportDelayD(AdRequestInfo requestInfo, long delay) {
    DelayReporter.reportDelayD(requestInfo, delay);
  }

  public static void reportStageCodeE(AdRequestInfo requestInfo) {
    ReportManager.report(1401000, requestInfo);
  }

  public static void reportStageCodeE(AdRequestInfo requestInfo, int stageCode) {
    ReportManager.report(9411002, requestInfo, stageCode);
  }

  public static void reportStageCodeF(AdRequestInfo requestInfo) {
    ReportManager.report(1401002, requestInfo);
  }

  public static void reportStageCodeF(AdRequestInfo requestInfo, int stageCode) {
    ReportManager.report(9411000, requestInfo, stageCode);
  }

  public static void reportStageCodeG(AdRequestInfo requestInfo) {
    ReportManager.report(1030013, requestInfo);
  }

  public static void reportStageCodeG(AdRequestInfo requestInfo, int code) {
    ReportManager.report(9411001, requestInfo, code);
  }

  public static void reportStageCodeH(AdRequestInfo requestInfo, int stateCode) {
    ReportManager.report(9411003, requestInfo, stateCode);
  }

  public static void reportStageCodeI(AdRequestInfo requestInfo, int stageCode) {
    // The stage code goes in the fourth argument with the third and fifth left null, unlike the
    // three-argument stage reports above.
    ReportManager.report(1401001, requestInfo, null, stageCode, null);
  }

  public static void reportWithCount(long posId, int adCount, String traceId, AdRequestInfo rInfo){
    ReportEvent event = new ReportEvent(2020001)
        .setPosId(posId)
        .setAdCount(adCount);
    event.setRequestInfo(rInfo);
    // The counter is read from the shared app state at the moment the event is reported.
    int succCount= AppContextHolder.getInstance().getState().getCounter().getCount();
    ReportParams params = new ReportParams();
    event.setParams(params
        .put(HexDecryptUtils.decrypt(new byte[]{-80,-60},222),Integer.valueOf(succCount))
        .put(Base64DecryptUtils.decrypt(new byte[]{},57),traceId)
    );
    ReportManager.report(event);
  }

  /**
   * Like reportWithCount, but sends event 2020002 and puts only the trace id in its params.
   */
  public static void reportSimple(long posId, int adCount, String traceId, AdRequestInfo rInfo){
    ReportEvent event = new ReportEvent(2020002)
        .setPosId(posId)
        .setAdCount(adCount);
    event.setRequestInfo(rInfo);
    ReportParams params = new ReportParams();
    event.setParams(params
        .put(Base64DecryptUtils.decrypt(new byte[]{},234),traceId));
    ReportManager.report(event);
  }
}
