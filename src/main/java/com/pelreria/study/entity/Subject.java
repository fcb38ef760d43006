package com.pelreria.study.entity;

/**
 * A question bank (subject), local or on the server.
 */
public class Subject {
    private int subjectId;
    private String subjectName;
    /**
     * Id of the user who made the bank.
     */
    private int fromId;
    private String fromName;
    /**
     * 1 when the bank is open to everyone on the server, 0 when private.
     */
    private int open;

    /**
     * Fields not passed stay 0 or null: for example fromId 0 and fromName null here.
     */
    public Subject(int subjectId, String subjectName) {
        this.subjectId = subjectId;
        this.subjectName = subjectName;
    }

    public Subject(int subjectId, String subjectName, int fromId) {
        this(subjectId, subjectName);
        this.fromId = fromId;
    }

    public Subject(int subjectId, String subjectName, int fromId, String fromName) {
        this(subjectId, subjectName, fromId);
        this.fromName = fromName;
    }

    /**
     * Sets open and fromName but not fromId.
     */
    public Subject(int subjectId, String subjectName, String fromName, int open) {
        this(subjectId, subjectName);
        this.fromName = fromName;
        this.open = open;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public int getOpen() {
        return open;
    }

    @Override
    public String toString() {
        return "Subject{id=" + subjectId + ", name='" + subjectName + "', fromId=" + fromId
                + ", fromName='" + fromName + "', open=" + open + '}';
    }
}
