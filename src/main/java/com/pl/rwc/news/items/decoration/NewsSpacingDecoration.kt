// com.pl.rwc.news.items.decoration.NewsSpacingDecoration: the news list's spacing, under the package the profiles import.
package com.pl.rwc.news.items.decoration

typealias NewsSpacingDecoration = com.pl.rwc.news.list.decoration.NewsSpacingDecoration
