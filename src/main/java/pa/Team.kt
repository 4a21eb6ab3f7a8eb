package pa

/** A team under the name the Rwc23 edit team screen uses: [Team2] (its id and name). */
typealias Team = Team2
