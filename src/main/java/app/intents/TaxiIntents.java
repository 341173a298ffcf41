/*
 * Holds one intent action string for reserving a taxi; the class cannot be instantiated.
 */
package app.intents;

import androidx.annotation.NonNull;

public class TaxiIntents {

    private TaxiIntents() {}

    @NonNull
    public static final String RESERVE_TAXI_RESERVATION = "com.google.android.gms.actions.RESERVE_TAXI_RESERVATION";
}
