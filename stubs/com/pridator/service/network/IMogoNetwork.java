/* Stand-in for the launcher platform's IMogoNetwork (not served anywhere): network service */
package com.pridator.service.network;

public interface IMogoNetwork {
    /** A client of the Retrofit service interface for the given host. */
    <T> T create(Class<T> service, String host);
}
