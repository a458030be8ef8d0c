// Stand-in for the com.alnero.speedtest library's ServersResponse (not served by any registry here):
// the server list that Servers reads from JSON such as {"servers":[{"url":"http://.../upload.php"}]}.
package com.alnero.speedtest.models;

import java.util.List;

public class ServersResponse {

    public List<Server> servers;

    public static class Server {
        public String url;
    }
}
