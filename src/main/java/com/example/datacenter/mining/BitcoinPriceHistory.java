/*
 * Finds the latest date in the bundled price CSV on the first call and caches it in a static
 * field. Later calls return the cached date without reading the file again. The method is
 * synchronized, so concurrent first calls read the file only once. The rows may come in any order
 * because the latest date wins.
 */
package com.example.datacenter.mining;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/** The bundled real BTC/USD history, one {@code date,usd} row a day, read once. */
public final class BitcoinPriceHistory {
    private static final String RESOURCE = "/data/datacenter/history/btc_usd.csv";
    private static LocalDate lastKnownDate;

    private BitcoinPriceHistory() {}

    /** The last date the history has a price for. */
    public static synchronized LocalDate lastKnownDate() {
        // Null means the file has not been read yet.
        if (lastKnownDate == null) {
            try (InputStream in = BitcoinPriceHistory.class.getResourceAsStream(RESOURCE)) {
                if (in == null) throw new IllegalStateException(RESOURCE + " is missing");
                LocalDate last = null;
                BufferedReader rows = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                // The first line is dropped without being checked.
                rows.readLine(); // the header
                for (String row; (row = rows.readLine()) != null; ) {
                    if (row.isBlank()) continue;
                    // The date is the text before the first comma and must be ISO yyyy-MM-dd for
                    // LocalDate.parse.
                    LocalDate date = LocalDate.parse(row.substring(0, row.indexOf(',')));
                    if (last == null || date.isAfter(last)) last = date;
                }
                // A file with only a header fails here rather than caching null, which would cause
                // it to be read again on every call.
                if (last == null) throw new IllegalStateException(RESOURCE + " holds no prices");
                lastKnownDate = last;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return lastKnownDate;
    }
}
