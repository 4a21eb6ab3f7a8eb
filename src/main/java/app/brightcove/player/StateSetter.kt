package app.brightcove.player
