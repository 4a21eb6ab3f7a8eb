package com.ixsafen.blazesdk.style.players

/**
 * The instructions a player's first-time slide shows.
 */
interface IPlayerFirstTimeSlideInstructions {
    var customs: List<BlazeFirstTimeSlideInstructionStyle>
}
