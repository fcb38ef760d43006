package com.pelreria.study.entity;

import java.util.ArrayList;

/**
 * One question of a bank. type: 0 single choice, 1 multiple choice, 2 true/false, 3 fill-in,
 * 4 written answer. options is the JSON array of the choices, answer the expected answer.
 */
public class Question {
    /**
     * subjectsId is set only by the six-argument constructor and is 0 otherwise.
     */
    private int id;
    private int subjectsId;
    private int type;
    private String content;
    private String options;
    private String answer;
    /**
     * The answer given on the screen (single choice, true/false, fill-in, written answer).
     */
    private String youAnswer;
    /**
     * The options picked on a multiple-choice question once it is submitted.
     */
    private ArrayList<String> duoYouAnswer;

    public Question(int id, int subjectsId, int type, String content, String options, String answer) {
        this(id, type, content, options, answer);
        this.subjectsId = subjectsId;
    }

    /**
     * Leaves subjectsId at 0, for questions read without their bank.
     */
    public Question(int id, int type, String content, String options, String answer) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.options = options;
        this.answer = answer;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public String getYouAnswer() {
        return youAnswer;
    }

    public void setYouAnswer(String youAnswer) {
        this.youAnswer = youAnswer;
    }

    public ArrayList<String> getDuoYouAnswer() {
        return duoYouAnswer;
    }

    public void setDuoYouAnswer(ArrayList<String> duoYouAnswer) {
        this.duoYouAnswer = duoYouAnswer;
    }

    /**
     * duoYouAnswer is left out.
     */
    @Override
    public String toString() {
        return "Question{id=" + id + ", subjectsId=" + subjectsId + ", type=" + type + ", content='"
                + content + "', options='" + options + "', answer='" + answer + "', youAnswer='"
                + youAnswer + "'}";
    }
}
