package utils

import android.content.Context
import com.pl.library.sso.core.domain.entities.LinkableMessage
import common.buildLinkText
import resources.LinkStyles
import z8.MessageFormatter

/** The message as text to show, its links tappable. */
fun LinkableMessage.toText(context: Context): CharSequence = MessageFormatter.format(this, context)

/** This text followed by [action], which calls [onClick] when tapped. */
fun String.withAction(context: Context, action: String, onClick: () -> Unit): CharSequence =
    buildLinkText(this, context, action, LinkStyles.Default, onClick)
