package com.oblaro.academiaau.modules.event.fragments

/** The events going on now. */
class EventOngoingFragment : EventListFragment("ONGOING", "ONGOING_EVENTS")
