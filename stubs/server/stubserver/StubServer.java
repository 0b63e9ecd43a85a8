package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Server stand-in for the app's backend, which can't be had: the JDK's HTTP server on 127.0.0.1
 * answering the paths of WhppApiService from state kept in memory (State) and the catalogue in
 * catalog.json. Requests are handled one at a time. Each domain is a class that registers its
 * handlers on the Router; add a domain by adding its line in start().
 * Alone: java -cp CLASSES:GSON_JAR stubserver.StubServer PORT. In-process:
 * StubServer s = StubServer.start(0); s.baseUrl(); s.state(); s.stop();
 */
public class StubServer {
    private final HttpServer http;
    private final State state;

    private StubServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
    }

    /** Starts on the port (0 = a free one). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        State state = new State("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        Router router = new Router(state);
        new UserApi(state).routes(router);
        new MiscApi(state).routes(router);
        new WalletApi(state).routes(router);
        new CouponApi(state).routes(router);
        new VipApi(state).routes(router);
        new ArticleApi(state).routes(router);
        new MessageApi(state).routes(router);
        new PlaceApi(state).routes(router);
        new CollectApi(state).routes(router);
        new TaskApi(state).routes(router);
        new GoodsApi(state).routes(router);
        new CartApi(state).routes(router);
        new AddressApi(state).routes(router);
        new OrderApi(state).routes(router);
        new PayApi(state).routes(router);
        new PartnerApi(state).routes(router);
        new AfterSaleApi(state).routes(router);
        new EvaluateApi(state).routes(router);
        http.createContext("/", router);
        http.start();
        return new StubServer(http, state);
    }

    /** "http://127.0.0.1:PORT/", the value for the system property thd.server.url. */
    public String baseUrl() {
        return state.baseUrl;
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub server] listening at " + s.baseUrl());
    }
}
