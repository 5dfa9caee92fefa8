/*
 * Environment choices; TalHybridClient sends the constant's name as env.
 */
package com.garrora.xueersi.hybrid.api.bean;

public enum TalHybridEnv {
    HybridEnvDebug,
    HybridEnvRelease
}
