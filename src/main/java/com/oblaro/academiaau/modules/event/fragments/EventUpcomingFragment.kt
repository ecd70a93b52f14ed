package com.oblaro.academiaau.modules.event.fragments

/** The events that have not started yet. */
class EventUpcomingFragment : EventListFragment("UPCOMING", "UPCOMING_EVENTS")
