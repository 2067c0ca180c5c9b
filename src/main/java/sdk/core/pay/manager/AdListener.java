package sdk.core.pay.manager;

import android.content.Context;
import android.util.SparseArray;

import com.fcxx.blob.hcdpp.ug.mig.R;

/**
 * The fee table: price, title and subtitle of each item the game sells, by pay id. The app gives it in its
 * resources (array pay_fees, one "payId|price in fen|title|subtitle" a line).
 */
public class AdListener {
    private final SparseArray<AdData> fees = new SparseArray<>();

    public static class AdData {
        private final int amount;
        private final String title;
        private final String subTitle;

        public AdData(int amount, String title, String subTitle) {
            this.amount = amount;
            this.title = title;
            this.subTitle = subTitle;
        }

        public int getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }

    public static AdListener load(Context context) {
        AdListener table = new AdListener();
        for (String line : context.getResources().getStringArray(R.array.pay_fees)) {
            String[] parts = line.split("\\|", -1);
            table.fees.put(Integer.parseInt(parts[0]), new AdData(Integer.parseInt(parts[1]), parts[2], parts[3]));
        }
        return table;
    }

    /** The item's fee, null when the game sells no item of that id. */
    public AdData getFeeData(int payId) {
        return fees.get(payId);
    }
}
