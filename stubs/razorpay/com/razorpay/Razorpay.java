/*
 * Stand-in for the Razorpay custom-UI payment SDK (com.razorpay.Razorpay), an outside billing
 * library that no registry serves (only com.razorpay:checkout is served; its PaymentResultListener
 * and Checkout error codes are used here). There is no payment gateway on this machine, so every
 * payment the app submits comes back through the app's listener as failed and unpaid, unless a
 * test's own call to succeedNextPaymentForTest lets the next one through.
 * The card checks (network from the number's prefix, Luhn checksum) are computed for real.
 * Only the members the app calls.
 */
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

public class Razorpay {

    private static String nextPaymentIdForTest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String apiKey;
    private WebView webView;
    private PaymentResultListener pendingListener;
    private Runnable pendingResult;

    public Razorpay(Activity activity, String apiKey) {
        // The activity is ignored here, while the real SDK needs it to run its payment flow.
        this.apiKey = apiKey;
    }

    /** Test hook: the next payment submitted by any instance succeeds with this payment id. */
    public static synchronized void succeedNextPaymentForTest(String paymentId) {
        nextPaymentIdForTest = paymentId;
    }

    private static synchronized String takePaymentIdForTest() {
        String id = nextPaymentIdForTest;
        nextPaymentIdForTest = null;
        return id;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void changeApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /** Checks the options and answers on the main thread, as the SDK does once the gateway replies. */
    public void submit(final JSONObject options, final PaymentResultListener listener) {
        cancelPending();
        final String error = checkOptions(options);
        final String paymentId = error == null ? takePaymentIdForTest() : null;
        pendingListener = listener;
        pendingResult = new Runnable() {
            @Override
            public void run() {
                pendingListener = null;
                pendingResult = null;
                String failure = error != null ? error : paymentId == null
                        ? "Payment failed: no payment gateway is reachable, nothing was charged" : null;
                if (webView != null) {
                    // The page the gateway would show: here, the outcome in plain text.
                    webView.loadData(failure != null ? failure : "Payment " + paymentId + " succeeded",
                            "text/plain", "utf-8");
                }
                if (error != null) {
                    listener.onPaymentError(Checkout.INVALID_OPTIONS, error);
                } else if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(Checkout.NETWORK_ERROR, failure);
                }
            }
        };
        handler.post(pendingResult);
    }

    /** Leaving the payment page cancels a payment still waiting for its answer. */
    public void onBackPressed() {
        PaymentResultListener listener = pendingListener;
        if (cancelPending()) {
            listener.onPaymentError(Checkout.PAYMENT_CANCELED, "Payment cancelled by the user");
        }
    }

    private boolean cancelPending() {
        if (pendingResult == null) {
            return false;
        }
        handler.removeCallbacks(pendingResult);
        pendingResult = null;
        pendingListener = null;
        return true;
    }

    private String checkOptions(JSONObject options) {
        if (apiKey == null || apiKey.isEmpty()) {
            return "No API key";
        }
        if (options == null || options.optLong("amount", 0) <= 0) {
            return "The amount must be more than 0";
        }
        String method = options.optString("method");
        if (method.isEmpty()) {
            return "No payment method";
        }
        if ("card".equals(method) && !options.has("token") && !isValidCardNumber(options.optString("card[number]"))) {
            return "Invalid card number";
        }
        if ("netbanking".equals(method) && options.optString("bank").isEmpty()) {
            return "No bank chosen";
        }
        return null;
    }

    /** No logos are served here: the app shows its placeholder. */
    public String getBankLogoUrl(String bankCode) {
        return null;
    }

    /** No logos are served here: the app shows its placeholder. */
    public String getWalletSqLogoUrl(String walletCode) {
        return null;
    }

    /**
     * The card network from the leading digits (any spaces are ignored): "amex", "diners", "visa",
     * "mastercard", "rupay", "maestro", or "unknown".
     */
    public String getCardNetwork(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("\\D", "");
        if (digits.length() < 2) {
            return "unknown";
        }
        int two = Integer.parseInt(digits.substring(0, 2));
        int six = digits.length() >= 6 ? Integer.parseInt(digits.substring(0, 6)) : -1;
        int four = digits.length() >= 4 ? Integer.parseInt(digits.substring(0, 4)) : -1;
        if (two == 34 || two == 37) {
            return "amex";
        }
        if (two == 36 || two == 38 || (two == 30 && digits.length() >= 3 && digits.charAt(2) <= '5')) {
            return "diners";
        }
        if (digits.charAt(0) == '4') {
            return "visa";
        }
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return "mastercard";
        }
        if ((six >= 508500 && six <= 508999) || (six >= 606985 && six <= 607984)
                || (six >= 608001 && six <= 608500) || (six >= 652150 && six <= 653149)) {
            return "rupay";
        }
        if (two == 50 || (two >= 56 && two <= 69)) {
            return "maestro";
        }
        return "unknown";
    }

    /** A known network, a length the network uses, and a correct Luhn checksum. */
    public boolean isValidCardNumber(String cardNumber) {
        if (cardNumber == null || !cardNumber.matches("\\d{12,19}")) {
            return false;
        }
        String network = getCardNetwork(cardNumber);
        int length = cardNumber.length();
        switch (network) {
            case "amex":
                if (length != 15) return false;
                break;
            case "diners":
                if (length < 14 || length > 19) return false;
                break;
            case "visa":
                if (length != 13 && length != 16 && length != 19) return false;
                break;
            case "mastercard":
            case "rupay":
                if (length != 16) return false;
                break;
            case "maestro":
                break;
            default:
                return false;
        }
        int sum = 0;
        for (int i = 0; i < length; i++) {
            int digit = cardNumber.charAt(length - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
