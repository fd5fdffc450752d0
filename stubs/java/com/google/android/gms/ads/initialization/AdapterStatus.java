/* Stand-in for the Google Mobile Ads SDK's AdapterStatus: one mediation adapter's start-up state. */
package com.google.android.gms.ads.initialization;

/**
 * The real interface also has getInitializationState, which this stub lacks.
 */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
