// Stand-in for the app's backend, for local runs and tests: starts it by hand.
package com.raltetor.zuixia.stubserver;

/** {@code java ... StubServerMain [port]}: starts the stand-in server (port 0 or none = ephemeral) and prints its base URL. */
public final class StubServerMain {
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = StubServer.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        System.out.println("accounts: 13800000001 / 123456 (company), 13800000002 / 123456 (no company)");
        Thread.currentThread().join();
    }
}
