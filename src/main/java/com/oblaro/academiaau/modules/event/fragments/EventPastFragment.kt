package com.oblaro.academiaau.modules.event.fragments

/** The events that have ended. */
class EventPastFragment : EventListFragment("PAST", "PAST_EVENTS")
