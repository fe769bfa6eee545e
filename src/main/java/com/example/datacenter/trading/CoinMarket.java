package com.example.datacenter.trading;

/** The coins the mod mines and trades. */
public enum CoinMarket {
    /**
     * Declaration order is EnumMap's order, which decides ties for Leaderboard's main coin.
     */
    BTC("BTC"), LTC("LTC"), ETH("ETH"), DOGE("DOGE"), KAS("KAS"), XMR("XMR"), XCH("XCH");

    public final String ticker;

    CoinMarket(String ticker) {
        this.ticker = ticker;
    }
}
