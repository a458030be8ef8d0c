// Stand-in for the com.alnero.speedtest library's Servers (not served by any registry here): fetches
// the JSON list of speed-test servers of a type from the address in the system property
// speedtest.servers.url (default: a server on this machine, see server.SpeedTestServer).
package com.alnero.speedtest;

import com.alnero.speedtest.models.ServersResponse;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class Servers {

    public static final String LIST_URL_PROPERTY = "speedtest.servers.url";

    public interface ServerStatusListener {
        void onSuccess(ServersResponse response);

        void onError(String error);

        void onLoading();
    }

    public static class Builder {
        private String serverType = "";

        public Builder setServerType(String serverType) {
            this.serverType = serverType;
            return this;
        }

        public Servers build() {
            return new Servers(serverType);
        }
    }

    private final String serverType;

    private Servers(String serverType) {
        this.serverType = serverType;
    }

    public void listServers(ServerStatusListener listener) {
        String address = System.getProperty(LIST_URL_PROPERTY, "http://127.0.0.1:8090/speedtest/servers")
                + "?type=" + URLEncoder.encode(serverType, StandardCharsets.UTF_8);
        new Thread(() -> {
            listener.onLoading();
            ServersResponse response;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    response = new Gson().fromJson(reader, ServersResponse.class);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                listener.onError(e.toString());
                return;
            }
            if (response == null) listener.onError("empty server list from " + address);
            else listener.onSuccess(response);
        }, "servers").start();
    }
}
