{"result": [{"radio_name": "Rádio Exemplo FM", "radio_url": "https://radio-host.example/stream"}]}
