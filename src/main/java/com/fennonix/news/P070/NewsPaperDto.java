/*
 * Empty class that declares no fields or methods and implements nothing.
 */
package com.fennonix.news.P070;

public class NewsPaperDto {
}
