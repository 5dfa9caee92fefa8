/*
 * Immutable logout settings built through a nested builder: each builder setter stores one value
 * and returns the builder, and build copies all five values into a new config. Nothing is
 * validated, so unset numbers stay 0 and an unset trips stays null.
 */
package com.garrora.publish.common.user.bean;

/**
 * 退出登录配置：processType 1 主进程 2 其他进程；logoutType 100 主动退出 101 token 失效
 */
public class UserLogoutConfig {
    private int processType;
    private int loginType;
    private int userRole;
    private int logoutType;
    private String trips;

    /**
     * Private, so configs come only from the builder; values are copied, so later changes to the
     * builder do not affect a config already built.
     */
    private UserLogoutConfig(UserLogoutConfigBuilder builder) {
        this.processType = builder.processType;
        this.loginType = builder.loginType;
        this.userRole = builder.userRole;
        this.logoutType = builder.logoutType;
        this.trips = builder.trips;
    }

    public static UserLogoutConfigBuilder builder() {
        return new UserLogoutConfigBuilder();
    }

    public int getProcessType() {
        return processType;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getUserRole() {
        return userRole;
    }

    public int getLogoutType() {
        return logoutType;
    }

    public String getTrips() {
        return trips;
    }

    @Override
    public String toString() {
        // A null trips prints as trips='null', because string concatenation turns null into that
        // text.
        return "UserLogoutConfig{processType=" + processType + ", loginType=" + loginType + ", userRole=" + userRole
                + ", logoutType=" + logoutType + ", trips='" + trips + "'}";
    }

    public static class UserLogoutConfigBuilder {
        private int processType;
        private int loginType;
        private int userRole;
        private int logoutType;
        private String trips;

        public UserLogoutConfigBuilder processType(int processType) {
            this.processType = processType;
            return this;
        }

        public UserLogoutConfigBuilder loginType(int loginType) {
            this.loginType = loginType;
            return this;
        }

        public UserLogoutConfigBuilder userRole(int userRole) {
            this.userRole = userRole;
            return this;
        }

        public UserLogoutConfigBuilder logoutType(int logoutType) {
            this.logoutType = logoutType;
            return this;
        }

        public UserLogoutConfigBuilder trips(String trips) {
            this.trips = trips;
            return this;
        }

        /**
         * The builder can be reused: each call creates a fresh config from its current values, so
         * building after logoutType(100) and again after logoutType(101) gives two configs with
         * different values.
         */
        public UserLogoutConfig build() {
            return new UserLogoutConfig(this);
        }
    }
}
