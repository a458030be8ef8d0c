// Stand-in for the com.alnero.speedtest library's Ping (not served by any registry here): runs the
// system `ping` (iputils) on its own thread and reports each line, each reply's round-trip time,
// the summary's average and, at the end, the jitter of the replies.
package com.alnero.speedtest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Ping {

    public interface PingListener {
        void onStarted();

        void onReadLine(String line);

        void onInstantRtt(double instantRtt);

        void onAvgRtt(double avgRtt);

        void onFinished(int jitter);

        void onError(String error);
    }

    public static class Builder {
        private final String host;
        private int count = 4;
        private PingListener listener;

        public Builder(String host) {
            this.host = host;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setListener(PingListener listener) {
            this.listener = listener;
            return this;
        }

        public Ping build() {
            return new Ping(this);
        }
    }

    // "64 bytes from ...: icmp_seq=1 ttl=64 time=0.050 ms"
    private static final Pattern REPLY_TIME = Pattern.compile("time=([\\d.]+) ms");
    // "rtt min/avg/max/mdev = 0.050/0.055/0.060/0.005 ms"
    private static final Pattern SUMMARY_AVG = Pattern.compile("^rtt .* = [\\d.]+/([\\d.]+)/");

    private final Builder settings;
    private volatile boolean finished;
    private volatile Process process;

    private Ping(Builder settings) {
        this.settings = settings;
    }

    public void start() {
        start(null, null, null);
    }

    /** Each null option keeps ping's default: interval and timeout in seconds. */
    public void start(Integer interval, Integer timeout, Integer ttl) {
        List<String> command = new ArrayList<>(List.of("ping", "-c", String.valueOf(settings.count)));
        addOption(command, "-i", interval);
        addOption(command, "-W", timeout);
        addOption(command, "-t", ttl);
        command.add(settings.host);
        new Thread(() -> run(command), "ping " + settings.host).start();
    }

    private static void addOption(List<String> command, String option, Integer value) {
        if (value != null) {
            command.add(option);
            command.add(value.toString());
        }
    }

    /** Stops a running ping; it then reports onFinished. */
    public void setFinished(boolean finished) {
        this.finished = finished;
        Process running = process;
        if (finished && running != null) running.destroy();
    }

    private void run(List<String> command) {
        PingListener listener = settings.listener;
        List<Double> rtts = new ArrayList<>();
        String lastLine = "";
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            if (finished) process.destroy();
            listener.onStarted();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; lastLine = line) {
                    listener.onReadLine(line);
                    Matcher reply = REPLY_TIME.matcher(line);
                    if (reply.find()) {
                        rtts.add(Double.parseDouble(reply.group(1)));
                        listener.onInstantRtt(rtts.get(rtts.size() - 1));
                    }
                    Matcher summary = SUMMARY_AVG.matcher(line);
                    if (summary.find()) listener.onAvgRtt(Double.parseDouble(summary.group(1)));
                }
            }
            if (process.waitFor() != 0 && rtts.isEmpty() && !finished) {
                listener.onError(lastLine.isEmpty() ? "ping failed for " + settings.host : lastLine);
                return;
            }
        } catch (IOException | InterruptedException e) {
            if (!finished) {
                listener.onError(e.toString());
                return;
            }
        }
        listener.onFinished(jitter(rtts));
    }

    // Mean absolute difference of consecutive round-trip times, in milliseconds
    private static int jitter(List<Double> rtts) {
        double sum = 0;
        for (int i = 1; i < rtts.size(); i++) sum += Math.abs(rtts.get(i) - rtts.get(i - 1));
        return rtts.size() < 2 ? 0 : (int) Math.round(sum / (rtts.size() - 1));
    }
}
