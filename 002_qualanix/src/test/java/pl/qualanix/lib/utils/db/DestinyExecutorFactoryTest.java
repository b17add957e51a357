/*
 * Checks that getExecutor returns the executor produced by the static customFactory's
 * getCompanyExecutor.
 */
package pl.qualanix.lib.utils.db;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;

public class DestinyExecutorFactoryTest {

    /**
     * customFactory is static, so it is reset after each test; otherwise the stub would stay in
     * place for later tests.
     */
    @After
    public void noCustomFactory() {
        DestinyExecutorFactory.customFactory = null;
    }

    @Test
    public void companyExecutorComesFromTheCustomFactory() throws Exception {
        final DestinyExecutor custom = (DestinyExecutor) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { DestinyExecutor.class }, (proxy, method, args) -> null);
        DestinyExecutorFactory.customFactory = new DestinyExecutorFactory() {
            public DestinyExecutor getCompanyExecutor(long companyId) {
                return custom;
            }
        };
        // assertSame needs the exact instance the stub returned, not just an equal one.
        assertSame(custom, DestinyExecutorFactory.getExecutor(1000001L));
    }
}
