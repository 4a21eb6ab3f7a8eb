// com.pl.rwc.news.items.NewsItem: the news list's article row, under the package the profiles import.
package com.pl.rwc.news.items

typealias NewsItem = com.pl.rwc.news.list.NewsItem
