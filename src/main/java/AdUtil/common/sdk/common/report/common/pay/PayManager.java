/*
 * Declares one operation that reports an AdEvent2 using a list of Logger2 objects.
 */
package AdUtil.common.sdk.common.report.common.pay;

import java.util.List;

import AdUtil.common.sdk.common.report.common.Logger2;

public interface PayManager {

    void report(List<Logger2> logger2s,AdEvent2 adEvent2);

}
