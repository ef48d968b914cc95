/*
 * Decides once per calendar day whether the current lunar date falls in the Spring Festival window
 * and exposes the answer through isInSpringFestival. Server-side player ticks, or
 * checkOnWorldEnter, call checkSpringFestivalAsync whenever the stored check date is not today.
 * That method submits one task to a background thread, which tries the endpoints in turn via
 * checkAllAPIs, fetches JSON in checkWithAPI and reads it in parseAPIResponse.
 * isSpringFestivalRange and extractChineseNumber reduce the lunar text to a month name and a day
 * number. Three volatile static fields carry the result, the date of the last finished check and
 * an in-progress flag between the tick thread and the worker.
 */
package com.ralnovia.geng.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@EventBusSubscriber
public class DateCheckManager {
    private static final Logger LOGGER = LogManager.getLogger("DateCheckManager");
    /**
     * A single worker thread keeps network requests off the game thread and runs at most one task
     * at a time.
     */
    private static final Executor NETWORK_EXECUTOR = Executors.newSingleThreadExecutor();
    
    /**
     * Starts true, so callers get true until a check finishes. It is forced back to true when
     * every endpoint fails, while an unexpected exception leaves the previous value in place.
     */
    private static volatile boolean isSpringFestival = true; // 默认允许使用
    /**
     * Null until the first task ends. The worker writes today's date in its finally block whether
     * or not a lookup succeeded, so a failed day is not retried until the date changes.
     */
    private static volatile LocalDate lastCheckDate = null;
    /**
     * Needed because lastCheckDate only changes when a task ends, and ticks keep passing the daily
     * gate while a task is still running.
     */
    private static volatile boolean checkInProgress = false;
    
    // API列表（按优先级排序）
    private static final String[] API_URLS = {
        "https://api.xcboke.cn/api/calendar",
        "https://api.lolimi.cn/API/rl/api",
        "https://festival.wifilu.com/festival.php?format=json"
    };
    
    /**
     * Registers the class's static handlers, onPlayerTick among them, on the NeoForge game bus.
     */
    public static void init(IEventBus eventBus) {
        // 注册事件总线
        NeoForge.EVENT_BUS.register(DateCheckManager.class);
    }
    
    /**
     * Uses the same daily gate as the tick handler, so a call on a day that has already been
     * checked does nothing.
     */
    public static void checkOnWorldEnter(ServerPlayer player) {
        if (shouldCheckDate()) {
            checkSpringFestivalAsync();
        }
    }
    
    public static boolean isInSpringFestival() {
        return isSpringFestival;
    }
    
    /**
     * True before any check and on the first call after local midnight. It compares whole dates,
     * so the time of day never matters.
     */
    private static boolean shouldCheckDate() {
        LocalDate today = LocalDate.now();
        return lastCheckDate == null || !lastCheckDate.equals(today);
    }
    
    /**
     * Returns at once if a task is pending. Otherwise it sets the flag on the calling thread
     * before submitting, so the next tick sees the flag even before the worker starts.
     */
    private static void checkSpringFestivalAsync() {
        if (checkInProgress) {
            LOGGER.debug("日期检查已在进行中，跳过...");
            return;
        }
        
        LOGGER.info("开始检查日期API...");
        checkInProgress = true;
        
        CompletableFuture.runAsync(() -> {
            try {
                boolean success = checkAllAPIs();
                
                // False means no endpoint produced a usable lunar date, so the permissive default
                // is restored.
                if (!success) {
                    LOGGER.error("所有日期API都不可用，默认允许使用");
                    isSpringFestival = true;
                } else {
                    LOGGER.info("日期检查完成，春节期间状态: {}", isSpringFestival);
                }
            } catch (Exception e) {
                LOGGER.error("日期检查过程中发生未预期的错误: {}", e.getMessage());
                LOGGER.throwing(e);
            } finally {
                // Runs on success, failure and exception alike, marking today as done and
                // releasing the guard.
                lastCheckDate = LocalDate.now();
                checkInProgress = false;
                LOGGER.debug("日期检查过程结束");
            }
        }, NETWORK_EXECUTOR).exceptionally(throwable -> {
            // Reached only by throwables that the inner catch, which takes Exception only, lets
            // through. It clears the guard again so a later day can still start a check.
            LOGGER.error("日期检查异步任务失败: {}", throwable.getMessage());
            LOGGER.throwing(throwable);
            checkInProgress = false;
            return null;
        });
    }
    
    /**
     * Tries endpoints in array order and stops at the first one that both answers and parses. A
     * false return and a thrown exception both move on to the next index.
     */
    private static boolean checkAllAPIs() {
        for (int i = 0; i < API_URLS.length; i++) {
            try {
                LOGGER.info("尝试API {}: {}", i + 1, API_URLS[i]);
                boolean success = checkWithAPI(API_URLS[i], i);
                
                if (success) {
                    LOGGER.info("API {} 调用成功", i + 1);
                    return true;
                } else {
                    LOGGER.warn("API {} 调用失败，尝试下一个...", i + 1);
                }
            } catch (Exception e) {
                LOGGER.error("API {} 调用时发生异常:", i + 1);
                LOGGER.throwing(e);
                if(i < API_URLS.length - 1) {
                    LOGGER.info("尝试备用API...");
                }
            }
        }
        return false;
    }
    
    /**
     * Fetches one endpoint and passes the body to parseAPIResponse with the same index, because
     * each index has its own response format. It returns that verdict, throws on a non-200 status
     * or an I/O failure, and closes the reader and the connection in its finally block.
     */
    private static boolean checkWithAPI(String apiUrl, int apiIndex) throws Exception {
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        
        try {
            String apiBase = System.getProperty("geng.dateApiBase");
            // When the geng.dateApiBase system property is set, only the listed address's path and
            // query (getFile) are kept and appended to that base; otherwise the address is used as
            // is.
            URL url = apiBase == null ? new URL(apiUrl) : new URL(apiBase + new URL(apiUrl).getFile());
            LOGGER.debug("打开连接: {}", apiUrl);
            
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Ten-second limits on connecting and on reading keep a dead endpoint from holding the
            // single worker thread indefinitely.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("User-Agent", "Minecraft-Mod/1.0");
            conn.setRequestProperty("Accept", "application/json");
            
            LOGGER.debug("获取响应码...");
            int responseCode = conn.getResponseCode();
            LOGGER.debug("响应码: {}", responseCode);
            
            // Any status other than 200 becomes an exception after the error body is logged, so
            // checkAllAPIs treats it like a network failure.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                String errorStream = readErrorStream(conn);
                LOGGER.error("HTTP错误响应 {}: {}", responseCode, errorStream);
                throw new RuntimeException("HTTP响应码: " + responseCode);
            }
            
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder response = new StringBuilder();
            String line;
            
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            
            LOGGER.debug("API响应: {}", response);
            return parseAPIResponse(response.toString(), apiIndex);
            
        } catch (Exception e) {
            LOGGER.error("API调用失败: {}", e.getMessage());
            throw e;
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (Exception e) {
                LOGGER.debug("关闭reader时发生错误: {}", e.getMessage());
            }
            try {
                if (conn != null) conn.disconnect();
            } catch (Exception e) {
                LOGGER.debug("断开连接时发生错误: {}", e.getMessage());
            }
        }
    }
    
    /**
     * Collects the error body for the log only. Any failure while reading it yields a descriptive
     * string instead of an exception, so the caller still reports the status code.
     */
    private static String readErrorStream(HttpURLConnection conn) {
        try (BufferedReader errorReader = new BufferedReader(
                new InputStreamReader(conn.getErrorStream()))) {
            StringBuilder errorResponse = new StringBuilder();
            String line;
            while ((line = errorReader.readLine()) != null) {
                errorResponse.append(line);
            }
            return errorResponse.toString();
        } catch (Exception e) {
            return "无法读取错误流: " + e.getMessage();
        }
    }
    
    /**
     * Returns true only when the expected field was found and isSpringFestival was written from
     * it. Invalid JSON, missing fields, a rejecting code or any exception give false, which lets
     * checkAllAPIs try the next endpoint.
     */
    private static boolean parseAPIResponse(String response, int apiIndex) {
        try {
            LOGGER.debug("开始解析API {} 的响应", apiIndex + 1);
            
            JsonObject json;
            try {
                json = JsonParser.parseString(response).getAsJsonObject();
            } catch (Exception e) {
                LOGGER.error("API响应不是有效的JSON格式: {}", response);
                return false;
            }
            
            // apiIndex is the position in API_URLS, so these branches must stay in step with that
            // array's order.
            switch (apiIndex) {
                case 0: // api.xcboke.cn
                    if (json.has("农历")) {
                        String lunarDate = json.get("农历").getAsString();
                        LOGGER.debug("API1 - 农历日期: {}", lunarDate);
                        isSpringFestival = isSpringFestivalRange(lunarDate);
                        return true;
                    } else {
                        LOGGER.error("API1 - 响应中缺少'农历'字段");
                    }
                    break;
                    
                case 1: // api.lolimi.cn
                    // A missing code field is accepted; only a code that is present and not 1
                    // rejects the response.
                    if (json.has("code")) {
                        int code = json.get("code").getAsInt();
                        if (code != 1) {
                            LOGGER.error("API2 - 返回错误码: {}", code);
                            return false;
                        }
                    }
                    
                    if (json.has("data")) {
                        JsonObject data = json.getAsJsonObject("data");
                        if (data.has("lunar")) {
                            String lunarDate = data.get("lunar").getAsString();
                            LOGGER.debug("API2 - 农历日期: {}", lunarDate);
                            isSpringFestival = isSpringFestivalRange(lunarDate);
                            return true;
                        } else {
                            LOGGER.error("API2 - data中缺少'lunar'字段");
                        }
                    } else {
                        LOGGER.error("API2 - 响应中缺少'data'字段");
                    }
                    break;
                    
                case 2: // festival.wifilu.com
                    if (json.has("lunar_month") && json.has("lunar_day")) {
                        String month = json.get("lunar_month").getAsString();
                        String day = json.get("lunar_day").getAsString();
                        // Month and day arrive in separate fields and are joined into one string
                        // for isSpringFestivalRange; for example "腊月" + "廿五" becomes "腊月廿五", which
                        // gives day 25 and true.
                        String lunarDate = month + day;
                        LOGGER.debug("API3 - 农历月份: {}, 日期: {}", month, day);
                        isSpringFestival = isSpringFestivalRange(lunarDate);
                        return true;
                    } else {
                        LOGGER.error("API3 - 响应中缺少'lunar_month'或'lunar_day'字段");
                    }
                    break;
                    
                default:
                    LOGGER.error("未知的API索引: {}", apiIndex);
                    break;
            }
            
            return false;
        } catch (Exception e) {
            LOGGER.error("解析API响应时发生异常:");
            LOGGER.throwing(e);
            return false;
        }
    }
    
    /**
     * The month name decides the branch: 腊月 needs day 25 or later, and 正月 needs day 15 or earlier.
     * Text containing neither, or any exception, gives false.
     */
    private static boolean isSpringFestivalRange(String lunarDate) {
        try {
            LOGGER.debug("判断农历日期是否在春节期间: {}", lunarDate);
            
            // 转换为小写便于匹配
            String lowerDate = lunarDate.toLowerCase();
            
            // 检查是否在腊月
            if (lowerDate.contains("腊月")) {
                // 提取日期数字
                String dayPart = lowerDate.replaceAll(".*腊月", "");
                // The greedy replace drops everything up to and including the last 腊月; for example
                // "农历腊月廿五" leaves "廿五", which becomes 25.
                int day = extractChineseNumber(dayPart);
                LOGGER.debug("腊月{}日", day);
                return day >= 25; // 腊月25到除夕
            }
            
            // 检查是否在正月
            if (lowerDate.contains("正月")) {
                // 提取日期数字
                String dayPart = lowerDate.replaceAll(".*正月", "");
                int day = extractChineseNumber(dayPart);
                LOGGER.debug("正月{}日", day);
                // An unrecognised day comes back as 0, which passes this test (0 <= 15) but fails
                // the 腊月 test (0 < 25).
                return day <= 15; // 正月初一到正月十五
            }
            
            LOGGER.debug("既不是腊月也不是正月");
            return false;
        } catch (Exception e) {
            LOGGER.error("解析农历日期失败: {}", lunarDate);
            LOGGER.throwing(e);
            return false;
        }
    }
    
    /**
     * Maps a day string to a number in three steps. It strips every character that is neither an
     * ASCII digit nor one of the listed numerals, tries an integer parse, then looks the result up
     * in the table. Anything else, including an empty result, gives 0.
     */
    private static int extractChineseNumber(String chineseDay) {
        try {
            LOGGER.trace("提取中文数字: {}", chineseDay);
            
            // 移除可能的非数字字符
            chineseDay = chineseDay.replaceAll("[^0-9初零一二三四五六七八九十廿卅]", "");
            
            if (chineseDay.isEmpty()) {
                LOGGER.warn("无法提取数字，字符串为空");
                return 0;
            }
            
            // 尝试直接解析数字
            try {
                // Plain digits take this path; for example "28日" is stripped to "28" and parsed as
                // 28.
                return Integer.parseInt(chineseDay);
            } catch (NumberFormatException e) {
                // 处理中文数字
                switch (chineseDay) {
                    case "初一": return 1;
                    case "初二": return 2;
                    case "初三": return 3;
                    case "初四": return 4;
                    case "初五": return 5;
                    case "初六": return 6;
                    case "初七": return 7;
                    case "初八": return 8;
                    case "初九": return 9;
                    case "初十": return 10;
                    case "十一": return 11;
                    case "十二": return 12;
                    case "十三": return 13;
                    case "十四": return 14;
                    case "十五": return 15;
                    case "十六": return 16;
                    case "十七": return 17;
                    case "十八": return 18;
                    case "十九": return 19;
                    case "二十": return 20;
                    case "廿一": return 21;
                    case "廿二": return 22;
                    case "廿三": return 23;
                    case "廿四": return 24;
                    case "廿五": return 25;
                    case "廿六": return 26;
                    case "廿七": return 27;
                    case "廿八": return 28;
                    case "廿九": return 29;
                    case "三十": return 30;
                    // Only exact table entries match, so a stripped string such as "十" returns 0.
                    default:
                        LOGGER.warn("无法识别的中文日期: {}", chineseDay);
                        return 0;
                }
            }
        } catch (Exception e) {
            LOGGER.error("提取中文数字时发生异常: {}", chineseDay);
            LOGGER.throwing(e);
            return 0;
        }
    }
    
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            if (!player.level().isClientSide() && shouldCheckDate()) {
                checkSpringFestivalAsync();
            }
        }
    }
}
