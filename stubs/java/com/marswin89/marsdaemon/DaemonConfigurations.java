// Stand-in for MarsDaemon's com.marswin89.marsdaemon.DaemonConfigurations (a source module that was
// never published): the two daemon process configurations and the listener, as MyApplication
// builds them. It only holds the values; see DaemonApplication.
package com.marswin89.marsdaemon;

import android.content.Context;

public class DaemonConfigurations {

    public final DaemonConfiguration persistentConfig;
    public final DaemonConfiguration daemonAssistantConfig;
    public final DaemonListener listener;

    public DaemonConfigurations(DaemonConfiguration persistentConfig, DaemonConfiguration daemonAssistantConfig,
                                DaemonListener listener) {
        this.persistentConfig = persistentConfig;
        this.daemonAssistantConfig = daemonAssistantConfig;
        this.listener = listener;
    }

    /** One daemon process: its process name and the service and receiver class names run in it. */
    public static class DaemonConfiguration {

        public final String processName;
        public final String serviceName;
        public final String receiverName;

        public DaemonConfiguration(String processName, String serviceName, String receiverName) {
            this.processName = processName;
            this.serviceName = serviceName;
            this.receiverName = receiverName;
        }
    }

    public interface DaemonListener {
        void onPersistentStart(Context context);

        void onDaemonAssistantStart(Context context);

        void onWatchDaemonDaed();
    }
}
