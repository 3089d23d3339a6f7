// Stand-in for anjlab android-inapp-billing-v3 TransactionDetails (the app never reads it).
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
