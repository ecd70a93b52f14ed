<html><head><title>Payment</title></head>
<body><h3>Online payment</h3><p>No payment service is available here: the payment is not made.</p></body></html>
