package backend;

/** Test-only billing: the one place an order of the backend stand-in can be set paid. */
public final class Billing {

    private Billing() {
    }

    /** Billing's word that the order has been paid; member/refresh and store/pay/refresh check it. */
    public static void pay(BackendServer server, String tradeNo) {
        synchronized (server) {
            server.orders.get(tradeNo).paid = true;
        }
    }
}
