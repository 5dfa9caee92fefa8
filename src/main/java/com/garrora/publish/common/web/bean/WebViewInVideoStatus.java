package com.garrora.publish.common.web.bean;

/**
 * A message from an in-video question page: type 1 full screen, 2 half screen; webView_status 200
 * loaded, 201 asks for the questions, 202 answered, 203 restart auto close, 204 show close, 205
 * close.
 */
public class WebViewInVideoStatus {
    public int type;
    public int webView_status;
    public String answer_status;
    public String right_answer;
    public AnswerPostBean answer;
}
