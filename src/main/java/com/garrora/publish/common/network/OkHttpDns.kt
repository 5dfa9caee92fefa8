/*
 * Supplies OkHttp with host lookups that can resolve through the HttpDns SDK instead of the system
 * resolver. At construction the single instance reads an HTTP DNS config from cloud config, and
 * the service is initialised and its host list pre-resolved only when isSupportDNS is "1". lookup
 * uses HttpDns results when support is on and no system proxy is set, and falls back to Dns.SYSTEM
 * when that yields no address. Each lookup records which path it took as a tracking event.
 * updateDNSCache can reload the config and refresh pre-resolution, and updateFailIP starts an
 * asynchronous re-resolution after a failed request.
 */
package com.garrora.publish.common.network

import android.content.Context
import android.util.Log

import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.alibaba.sdk.android.httpdns.InitConfig
import com.alibaba.sdk.android.httpdns.NotUseHttpDnsFilter
import com.alibaba.sdk.android.httpdns.RequestIpType
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog
import com.garrora.publish.common.R
import com.garrora.publish.common.bean.HttpDnsConfigBean
import com.garrora.publish.common.utils.CloudConfigUtil
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.third.sensorsdata.BookTrackUtil

import java.net.InetAddress
import java.net.UnknownHostException

import okhttp3.Dns

import org.json.JSONObject

class OkHttpDns private constructor(private val context: Context) : Dns {
    private val TAG = OkHttpDns::class.java.simpleName
    /**
     * Stays null when the config disables DNS support or initialisation throws. Every use goes
     * through a safe call, so lookups then end at the system resolver.
     */
    private var httpdns: HttpDnsService? = null
    private var dnsConfigBean: HttpDnsConfigBean? = null

    companion object {
        private const val ACCOUNT_ID = "YOUR_HTTPDNS_ACCOUNT_ID"
        private var instance: OkHttpDns? = null

        @JvmStatic
        fun getInstance(context: Context): OkHttpDns {
            // Lazy singleton: the context passed on the first call is kept for the life of the
            // instance, and contexts passed later are ignored.
            if (instance == null) {
                instance = OkHttpDns(context)
            }
            return instance!!
        }

    }

    // 存在代理时不使用httpdns
    val filter = NotUseHttpDnsFilter { result -> detectIfProxyExist(context, result) }

    init {
        initHttpDns()
    }


    /**
     * Reports a proxy only when both system properties named by the string resources are set and
     * the port parses as an integer. For example, a host set with port "8888" gives true, a host
     * set with no port gives false, and an unparsable port is logged and gives false.
     */
    private fun detectIfProxyExist(ctx: Context, hostname: String): Boolean {
        val proxyHost = System.getProperty(context.getString(R.string.common_proxy_host))
        val port = System.getProperty(context.getString(R.string.common_proxy_port))
        var portNum = -1
        try {
            if (null != port) {
                portNum = port.toInt()
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "detectIfProxyExist error:${e.message}")
            return false
        }
        val isProxy = proxyHost != null && portNum != -1
        BookLogger.d(TAG, "$hostname 是否开启了代理:$isProxy")
        return isProxy
    }

    /**
     * 从云配置中读取HTTP DNS配置，本地缓存中没有时先从本地更新云配置
     */
    private fun loadDnsConfigBean(): HttpDnsConfigBean? {
        val util = CloudConfigUtil
        BookLogger.i(util.TAG, "getBusinessDataBean")
        return try {
            // The reload runs when the map is null, empty or missing the DNS key, because a null
            // map makes the get comparison equal null.
            if (util.moduleDataHashMap?.isEmpty() == true
                || util.moduleDataHashMap?.get("android_http_dns_new") == null
            ) {
                util.updateCloudConfigFromLocal()
            }
            val content = util.moduleDataHashMap?.get("android_http_dns_new")
            if (content?.businessData != null) {
                // businessData is round-tripped through JSON to convert its generic form into
                // HttpDnsConfigBean.
                GsonUtil.getInstance().fromJson(
                    GsonUtil.getInstance().objToJson(content.businessData),
                    HttpDnsConfigBean::class.java
                )
            } else {
                null
            }
        } catch (e: Exception) {
            BookLogger.e(util.TAG, "getBusinessDataBean error：$e")
            e.printStackTrace()
            null
        }
    }

    /**
     * 初始化httpdns服务
     */
    private fun initHttpDns() {
        BookLogger.i(TAG, "init started")
        dnsConfigBean = loadDnsConfigBean()
        BookLogger.i(TAG, "初始化时的DNS配置:$dnsConfigBean")
        // Any value other than the string "1", including a null config, returns early and leaves
        // httpdns null.
        if (dnsConfigBean?.isSupportDNS != "1") {
            BookLogger.i(TAG, "后台配置不需要支持DNS")
            return
        }
        BookLogger.i(TAG, "后台配置需要支持DNS")
        //日志设置
        try {
            if (!AppConfig.isRelease()) {
                HttpDnsLog.enable(true)
                HttpDnsLog.setLogger { resultILogger: String? ->
                    Log.d(
                        TAG,
                        "resultILogger:$resultILogger"
                    )
                }
            }

            //1.初始化httpdns的实例
            val config = InitConfig.Builder()
                .setEnableHttps(true) //设置是否使用https形式的调度结果
                .setEnableCacheIp(true) //设置是否开启缓存
                .setEnableExpiredIp(true) //设置是否允许过期ip
                //设置是否采用代理的方案，如果存在代理的情况下，使用httpdns的返回结果进行访问，可能出现失败的情况
                .setNotUseHttpDnsFilter(filter)
                .build()
            HttpDns.init(ACCOUNT_ID, config)
            //2.获取httpdns实例
            httpdns = HttpDns.getService(context, ACCOUNT_ID)


            if (null != httpdns) {
                // Pre-resolves the configured hosts straight after initialisation so that early
                // lookups can hit the cache.
                updateDNSCache()
            }
            BookLogger.i(TAG, "HTTP-DNS 初始化完毕 sessionId:${httpdns?.sessionId}")
        } catch (e: Exception) {
            BookLogger.e(TAG, "HTTP DNS 初始化失败 error:${e.message}")
        }
    }

    /**
     * 刷新预解析域名列表，cloudChange为true时先重新读取云配置
     */
    fun updateDNSCache(diffTime: Long? = 0, cloudChange:Boolean? = false) {
        // With cloudChange true the config is reloaded first, which can change isSupportDNS as
        // seen by lookup. httpdns is not created here if initialisation was skipped.
        if(cloudChange == true){
            dnsConfigBean = loadDnsConfigBean()
        }
        BookLogger.i(TAG, "刷新设置预加载 DNS: setPreResolveHosts:${dnsConfigBean?.hosts}")
        httpdns?.apply {
            setPreResolveHosts(dnsConfigBean?.hosts)
        }
    }

    /**
     *  判断域名是否在ip解析白名单内
     */
    private fun isCloudHost(hostName: String): Boolean {
        return dnsConfigBean?.hosts?.contains(hostName) ?: false
    }


    /**
     * 查询域名地址
     * @param hostname
     */
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {

        // Support is read from the current config on every call, so a reload through
        // updateDNSCache takes effect on the next lookup.
        val isSupport = (dnsConfigBean != null) && (dnsConfigBean?.isSupportDNS == "1")
        var isProxy = filter.notUseHttpDns(hostname)
        BookLogger.d(
            TAG,
            "host:$hostname 是否支持域名解析:$isSupport, 该域名是否白名单:true 开启了代理:$isProxy"
        )
        if (isSupport && !isProxy) {
            //获取httpdns解析结果
            val returnResult = httpdns?.getHttpDnsResultForHostSyncNonBlocking(hostname, RequestIpType.auto)
            BookLogger.d(TAG, "阿里云DNS 返回result: ${returnResult?.toString()}")
            val ips = mutableListOf<InetAddress>()
            try {
                // IPv4 and then IPv6 addresses are collected. A getByName failure ends the
                // collection, keeping only the addresses added before it.
                returnResult?.ips?.forEach {
                    val byName = InetAddress.getByName(it)
                    ips.add(byName)
                }
                returnResult?.ipv6s?.forEach {
                    val byName = InetAddress.getByName(it)
                    ips.add(byName)
                }

            } catch (e: UnknownHostException) {
                BookLogger.e(TAG, "getByName Exception message:" + e.message)
            }

            //无返回结果，按系统进行返回
            if (ips.isEmpty()) {
                dnsParseCountTrack("使用阿里云DNS解析但没有获取到ip，使用系统DNS服务解析", hostname)
                return Dns.SYSTEM.lookup(hostname)
            }

            dnsParseCountTrack("使用阿里云DNS解析并ip直连", hostname)
            return ips
        } else {
            dnsParseCountTrack("直接使用系统DNS服务解析", hostname)
            return Dns.SYSTEM.lookup(hostname)
        }
    }


    /**
     * Tracking failures are caught and printed, so reporting does not change the lookup result.
     */
    private fun dnsParseCountTrack(describe: String, host: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("describe", describe)
            jsonObject.put("dns_host", host)
            BookTrackUtil.track("parse_dns_blank_blank", jsonObject)
            BookLogger.i(TAG, "dnsParseCountTrack:$describe--$host")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 请求失败时异步重新解析该域名
     *
     * @param host 域名
     */
    fun updateFailIP(host: String?) {
        BookLogger.w(TAG, "host:$host 请求失败 重新获取ip")
        if (null != host) {
            httpdns?.getHttpDnsResultForHostAsync(host, RequestIpType.auto, null)
        }
    }
}
