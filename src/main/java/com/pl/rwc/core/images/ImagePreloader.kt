package com.pl.rwc.core.images

import android.content.Context

/** Fetches images ahead of showing them (the article screen holds one; it preloads nothing yet). */
class ImagePreloader(private val context: Context)
