/*
 * Mutable holder of the product id and environment that TalHybrid.init stores and TalHybridClient
 * reports to pages.
 */
package com.garrora.xueersi.hybrid.api.bean;

public class TalHybridConfig {
    private String productId;
    /**
     * Defaults to release when setTalHybridEnv is never called.
     */
    private TalHybridEnv talHybridEnv = TalHybridEnv.HybridEnvRelease;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public TalHybridEnv getTalHybridEnv() {
        return talHybridEnv;
    }

    public void setTalHybridEnv(TalHybridEnv talHybridEnv) {
        this.talHybridEnv = talHybridEnv;
    }
}
