/*
 * Declares an empty public class in this package, with no members.
 */
package com.pelreria.study.admin.localquestion;

public class CreateQustionActivity_$$ExternalSynthetic0 {}
